// Stand-in for the app's server: api.md 4.17, recipes, shops under review and feedback.
package server;

import java.util.Map;

public class OtherApi extends Api {

    public OtherApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
    }
}
