// Stand-in for the app's server: api.md 4.9, the points mall.
package server;

import java.util.Map;

public class PointApi extends Api {

    public PointApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
    }
}
