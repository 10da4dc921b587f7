/*
 * Starts the greeting service with JAX-WS at the address in the first argument, or else at a
 * localhost default, and prints where its WSDL is.
 */
package com.prinetec.enterprise.ws;

import javax.xml.ws.Endpoint;

public class WebServicePublisher {

    /**
     * Publishes WebServiceImpl at the address given as first argument; its WSDL is at the address
     * followed by "?wsdl".
     */
    public static void main(String[] args) {
        String address = args.length > 0 ? args[0] : "http://localhost:9999/ws/hello";
        Endpoint.publish(address, new WebServiceImpl());
        System.out.println("Published " + address + "?wsdl");
    }
}
