package com.lannedor.service;

import com.lannedor.service.IAdaController;

interface IAdaService {
    IAdaController getController();
}
