// Stand-in for the telnevio engine's search options: a page and field filters.
package org.telnevio.engine.search;

import java.util.HashMap;
import java.util.Map;

public class SearchOptionsBuilder {
    private final int startIndex;
    private final int maxResults;
    private final Map<String, Object> filters = new HashMap<>();

    public SearchOptionsBuilder(int startIndex, int maxResults) {
        this.startIndex = startIndex;
        this.maxResults = maxResults;
    }

    public SearchOptionsBuilder filter(String field, Object value) { filters.put(field, value); return this; }
    public SearchOptionsBuilder done() { return this; }
    public int getStartIndex() { return startIndex; }
    public int getMaxResults() { return maxResults; }
    public Map<String, Object> getFilters() { return filters; }
}
