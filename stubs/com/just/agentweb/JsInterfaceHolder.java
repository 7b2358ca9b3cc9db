// Stand-in for AgentWeb (com.just.agentweb, not served).
package com.just.agentweb;

public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String name, Object o);
}
