/*
 * Message list response that extends ResponseModel with two lists of title and message pairs, one
 * list per language field.
 */
package com.torbebex.earn.online.money.model.ResponseModel;

import java.util.ArrayList;

public class GetMeassgeResponseModel extends ResponseModel {
    public ArrayList<English> english;
    public ArrayList<Hindhi> hindhi;

    /**
     * Same two fields as English; kept as a separate type for the second list.
     */
    public static class Hindhi {
        public String title;
        public String msg;
    }

    public static class English {
        public String title;
        public String msg;
    }
}
