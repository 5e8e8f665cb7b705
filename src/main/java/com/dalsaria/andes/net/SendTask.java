package com.dalsaria.andes.net;

import org.java_websocket.f_2;

public class SendTask implements Runnable{

    String message;
    f_2 socket;

    public SendTask(f_2 socket,String message) {
        this.message = message;
        this.socket = socket;
    }

    @Override
    public void run() {
        try {
            socket.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
