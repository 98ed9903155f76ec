/*
 * Checks that readFromUrl fetches a page over HTTP from a server started on the loopback address
 * and fails for a path the server does not serve or a null URL. The test joins the lines of the
 * response with no separator. The server is stopped in a finally block, so it is stopped whether
 * or not an assertion fails.
 */
package com.norronix.bl;

import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;

import com.norronix.TestDb;
import com.norronix.blif.AdminRemoteAccessMgrIf;
import com.sun.net.httpserver.HttpServer;

/**
 * AdminRemoteAccessMgr.readFromUrl against an HTTP server on this machine.
 */
public class AdminRemoteAccessMgrTest
{
    @Test
    public void readsTheLinesOfALocalUrl() throws Exception
    {
        // Port 0 lets the operating system pick a free port, so the test does not clash with other
        // listeners; the real port is read back from getAddress once the server is bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page", ex -> {
            // The body is two newline-ended lines, and the expected result "firstsecond" shows the
            // lines are joined without their line breaks.
            byte[] body = "first\nsecond\n".getBytes();
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody())
            {
                out.write(body);
            }
        });
        server.start();
        try
        {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            AdminRemoteAccessMgrIf mgr = new AdminMgrFactory(TestDb.engine()).getAdminRemoteAccessMgr(false);
            assertEquals("firstsecond", mgr.readFromUrl(base + "/page"));
            // No context is registered for /other, so the built-in server answers it with an error
            // status; the test expects the failure message to contain the path.
            Mgrs.assertFails("/other", () -> mgr.readFromUrl(base + "/other"));
            Mgrs.assertFails("parameter called url", () -> mgr.readFromUrl(null));
        } finally
        {
            // A delay of zero stops the server at once and frees the port, even when an assertion
            // above has failed.
            server.stop(0);
        }
    }
}
