// Stand-in for the telnevio engine's search result.
package org.telnevio.engine.search;

import java.util.List;

public class SearchResult<T> {
    private final List<T> result;

    public SearchResult(List<T> result) { this.result = result; }

    public List<T> getResult() { return result; }
}
