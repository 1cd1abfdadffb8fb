/*
 * Checks ApiClientSMS's base URL and that it caches one client.
 */
package com.torbebex.earn.online.money;

import com.torbebex.earn.online.money.retrofit.ApiClientSMS;

import org.junit.Test;

import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** One Retrofit client on the SMS URL. */
public class ApiClientSMSTest extends AppTest {

    @Test
    public void buildsOneClientOnTheSmsUrl() {
        Retrofit client = ApiClientSMS.getClients();
        // baseUrl().toString gives the normalized URL, so SMS_URL must already be in that form to
        // compare equal.
        assertEquals(ApiClientSMS.SMS_URL, client.baseUrl().toString());
        assertSame(client, ApiClientSMS.getClients());
    }
}
