// Stand-in for AgentWeb (com.just.agentweb, not served).
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
