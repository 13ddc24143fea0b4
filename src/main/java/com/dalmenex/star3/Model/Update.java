/*
 * Carries a message, read through its public field, and an update link, read through
 * getLinkUpdate.
 */
package com.dalmenex.star3.Model;

public class Update {
    public String message;
    private String linkUpdate;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLinkUpdate() {
        return linkUpdate;
    }

    public void setLinkUpdate(String linkUpdate) {
        this.linkUpdate = linkUpdate;
    }
}
