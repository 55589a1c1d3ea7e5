/*
 * Single-method contract that builds a Response from a given Request.
 */
package factory;

import requests.Request;

public interface ResultFactory {
    Response create(Request request);
}
