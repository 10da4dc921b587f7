/*
 * Publishes the service on a free local port through the publisher's main method. It then calls
 * the service as a client through its WSDL and checks that the greeting carries the name.
 */
package com.prinetec.enterprise.ws;

import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

import org.junit.Test;

public class WebServicePublisherTest {

    @Test
    public void publishedServiceGreetsTheGivenName() throws Exception {
        int port;
        // Port 0 lets the system pick a free port, and the socket closes at once so the endpoint
        // can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String address = "http://localhost:" + port + "/ws/hello";
        WebServicePublisher.main(new String[] {address});

        Service service = Service.create(new URL(address + "?wsdl"),
                new QName("http://ws.enterprise.prinetec.com/", "WebServiceImplService"));
        WebServiceInterface hello = service.getPort(WebServiceInterface.class);

        String answer = hello.getHelloWorldAsString("Ada");
        assertTrue(answer, answer.startsWith("Hello World") && answer.contains("Ada"));
    }
}
