// Stand-in for the app's server: api.md 4.8, errands.
package server;

import java.util.Map;

public class RunApi extends Api {

    public RunApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
    }
}
