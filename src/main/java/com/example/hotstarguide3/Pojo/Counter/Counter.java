/*
 * Gson fills data from the reply body; data stays null if the body has no such object.
 */
package com.example.hotstarguide3.Pojo.Counter;

/**
 * The counter's answer: {"data":{"status":"success"}}.
 */
public class Counter {

    private Data data;

    public Data getData() {
        return data;
    }
}
