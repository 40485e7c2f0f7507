// Stand-in for the app's server: one endpoint, taking the parsed request and giving the reply envelope.
package server;

import com.google.gson.JsonObject;

public interface Handler {
    JsonObject handle(Request r);
}
