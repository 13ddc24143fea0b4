/*
 * Holds one link string that can be read and set.
 */
package com.dalmenex.star3.Model;

public class UpdateData {

    String Link;

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }
}
