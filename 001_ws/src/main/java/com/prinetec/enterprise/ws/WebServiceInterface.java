/*
 * Defines a JAX-WS SOAP service contract whose single operation takes a name and returns a string.
 */
package com.prinetec.enterprise.ws;

import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * RPC style wraps each call's parameters in an element named after the operation.
 */
@WebService
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface WebServiceInterface {

    @WebMethod
    String getHelloWorldAsString(String name);

}
