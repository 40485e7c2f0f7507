// Stand-in for the app's server: api.md 4.3, home pages, categories, shop lists and search.
package server;

import java.util.Map;

public class HomeApi extends Api {

    public HomeApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
    }
}
