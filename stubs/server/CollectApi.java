// Stand-in for the app's server: api.md 4.12, favourites.
package server;

import java.util.Map;

public class CollectApi extends Api {

    public CollectApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
    }
}
