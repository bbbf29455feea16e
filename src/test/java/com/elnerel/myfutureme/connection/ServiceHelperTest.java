/*
 * Checks that ServiceHelper.responseFromPost returns the server's reply to a login post as JSON
 * text. It also checks that the call returns null, without throwing, once no server is listening.
 */
package com.elnerel.myfutureme.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elnerel.myfutureme.AppTestBase;

import org.json.JSONObject;
import org.junit.Test;

public class ServiceHelperTest extends AppTestBase {

    @Test
    public void postsJsonAndReturnsTheReply() throws Exception {
        JSONObject request = new JSONObject().put("facebook_id", "fb-1").put("name", "Eva Jansen")
                .put("first_name", "Eva").put("last_name", "Jansen").put("isPromotion", "true");
        JSONObject reply = new JSONObject(new ServiceHelper().responseFromPost(Webservices.HOST + Webservices.LOGIN, request));
        assertTrue(reply.getBoolean("status"));
        assertEquals("Eva", reply.getJSONObject("UserDetails").getString("first_name"));
        assertEquals(1, reply.getJSONObject("Achievements").getInt("achivement_1"));
    }

    @Test
    public void givesNullWhenNoServerAnswers() throws Exception {
        // The address is read before stop, so the call goes to the same place, where nothing
        // listens any more.
        String host = Webservices.HOST;
        server.stop();
        assertNull(new ServiceHelper().responseFromPost(host + Webservices.LOGIN, new JSONObject()));
    }
}
