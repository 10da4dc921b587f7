/*
 * Declares a JAX-WS SOAP contract in RPC style with one operation that takes a string and returns
 * a string.
 */
package com.prinetec.enterprise.ws;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.ws.Action;

@WebService(name = "WebServiceInterface", targetNamespace = "http://ws.enterprise.prinetec.com/")
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface WebServiceInterface {


    @WebMethod
    @Action(input = "http://ws.enterprise.prinetec.com/WebServiceInterface/getHelloWorldAsStringRequest", output = "http://ws.enterprise.prinetec.com/WebServiceInterface/getHelloWorldAsStringResponse")
    @WebResult(partName = "return")
    public String getHelloWorldAsString(
            @WebParam(name = "arg0", partName = "arg0")
            String name
    );
}
