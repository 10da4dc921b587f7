/*
 * SOAP endpoint whose one operation returns "Hello World " plus the name; a null name gives "Hello
 * World null".
 */
package com.prinetec.enterprise.ws;

import javax.jws.WebService;

@WebService(endpointInterface = "com.prinetec.enterprise.ws.WebServiceInterface")
public class WebServiceImpl implements WebServiceInterface {

    @Override
    public String getHelloWorldAsString(String name) {
        return "Hello World " + name;
    }
}
