// Stand-in for the app's server: api.md 4.15, news.
package server;

import java.util.Map;

public class NewsApi extends Api {

    public NewsApi(State state) {
        super(state);
    }

    @Override
    public void routes(Map<String, Handler> routes) {
    }
}
