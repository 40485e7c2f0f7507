// Stand-in for the app's server: api.md 4.14, the circle feed.
package server;

import java.util.Map;

public class CircleApi extends Api {

    public CircleApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
    }
}
