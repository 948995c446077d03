package com.lannedor.service;

interface IObserver {
    void response(long type, String jsonValue);

    long getTag();
}
