/*
 * Plain holder of twelve public string fields, all null until assigned; it has no methods.
 */
package com.torbebex.earn.online.money.utils;

public class NotificationData {
    public String
            N_app_name,
            N_p_name,
            N_amount,
            N_way,
            notification,
            A_app_name,
            A_p_name,
            A_amount,
            A_way,
            N_status,
            A_created_at,
            N_created_at;
}
