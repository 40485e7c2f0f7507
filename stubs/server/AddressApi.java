// Stand-in for the app's server: api.md 4.11, delivery addresses.
package server;

import java.util.Map;

public class AddressApi extends Api {

    public AddressApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
    }
}
