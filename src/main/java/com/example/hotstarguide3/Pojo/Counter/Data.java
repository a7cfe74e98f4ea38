/*
 * The inner object of the counter reply; Gson sets status from the JSON field of the same name.
 */
package com.example.hotstarguide3.Pojo.Counter;

public class Data {

    private String status;

    public String getStatus() {
        return status;
    }
}
