/*
 * Holder for a response body and an exception; the domain service reads only the content.
 */
package com.sollavex.jrkq.jrkq4.http.resp;

public class HttpResponse {

    private String content;
    private Exception exception;

    public String getContent() {
        return content;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
