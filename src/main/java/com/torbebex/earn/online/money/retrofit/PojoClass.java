/*
 * Holds the server's JSON with every scalar kept as a String and every list as a nested static
 * class. The Gson converter fills the fields by name and the getters only expose them.
 */
package com.torbebex.earn.online.money.retrofit;

import java.util.ArrayList;

/**
 * The JSON answer of every ApiInterface call; fields the answer leaves out stay null.
 */
public class PojoClass {
    /**
     * Kept as text; any comparison or parsing is up to the caller.
     */
    private String status;
    private String message;
    private String notification_count;
    private String amount;
    /**
     * notification and app_history share the Notification shape, so an entry carries every field
     * either list may use.
     */
    private ArrayList<Notification> notification;
    private ArrayList<Notification> app_history;
    private ArrayList<Data> data;
    private ArrayList<CurrencyVal> currency_val;
    private ArrayList<Hindi> hindi;
    private ArrayList<English> english;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getNotification_count() {
        return notification_count;
    }

    /**
     * Callers use these accessor names, including the lower-case getamount and the get-less data,
     * hindi and english; Gson reads the fields, not these methods.
     */
    public String getamount() {
        return amount;
    }

    public ArrayList<Notification> getNotification() {
        return notification;
    }

    public ArrayList<Notification> getApp_history() {
        return app_history;
    }

    public ArrayList<Data> data() {
        return data;
    }

    public ArrayList<CurrencyVal> getCurrency_val() {
        return currency_val;
    }

    public ArrayList<Hindi> hindi() {
        return hindi;
    }

    public ArrayList<English> english() {
        return english;
    }

    /**
     * One notification or app history entry.
     */
    public static class Notification {
        /**
         * Public fields, unlike the other nested classes, so callers read them directly.
         */
        public String p_name, way, created_at, app_name, status, amount, notification;
    }

    /**
     * Has no setters, so its values come only from deserialization.
     */
    public static class Data {
        private String id, referal, first_name, last_name, gender, email, dob;

        public String getId() {
            return id;
        }

        public String getReferal() {
            return referal;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getGender() {
            return gender;
        }

        public String getEmail() {
            return email;
        }

        public String getDob() {
            return dob;
        }
    }

    /**
     * No setters; all five values come from the JSON as strings.
     */
    public static class CurrencyVal {
        private String value, image, paypal, paytm, country_code;

        public String getValue() {
            return value;
        }

        public String getImage() {
            return image;
        }

        public String getPaypal() {
            return paypal;
        }

        public String getPaytm() {
            return paytm;
        }

        public String getCountry_code() {
            return country_code;
        }
    }

    /**
     * Hindi and English each hold one url and differ only in which JSON list fills them.
     */
    public static class Hindi {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class English {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
