package com.dalsaria.update.parser;

/** Turns a response body into the object handed to HttpRequest.HttpCallback.onSuccess. */
public interface ResponseParser {
    Object parse(String response) throws Exception;
}
