package com.lannedor.service;

import com.lannedor.service.IObserver;

interface IAdaController {
    String excCmdMain(String jsonCmd);

    void registerObserver(IObserver observer);

    void unregisterObserver(IObserver observer);
}
