// Stand-in for AgentWeb (com.just.agentweb, not served).
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);
}
