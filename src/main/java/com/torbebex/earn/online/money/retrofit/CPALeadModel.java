/*
 * An offers list of plain public string fields, all null until set.
 */
package com.torbebex.earn.online.money.retrofit;

import java.util.ArrayList;

/**
 * The CPALead offers feed.
 */
public class CPALeadModel {
    public ArrayList<Offer> offers;

    public static class Offer {
        public String title, description, button_text, link, mobile_app_icon_url;
    }
}
