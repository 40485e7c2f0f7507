// Stand-in for the app's server: api.md 4.13, find posts.
package server;

import java.util.Map;

public class FindApi extends Api {

    public FindApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
    }
}
