/*
 * Status, message, code and referal_code fields shared by response models such as
 * GetMeassgeResponseModel.
 */
package com.torbebex.earn.online.money.model.ResponseModel;

public class ResponseModel {
    public String referal_code;
    public int status;
    public String message;
    public int status_code;
    public String msg;
}
