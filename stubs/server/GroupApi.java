// Stand-in for the app's server: api.md 4.7, group-buy.
package server;

import java.util.Map;

public class GroupApi extends Api {

    public GroupApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
    }
}
