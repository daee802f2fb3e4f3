/*
 * Abstract base joining Volley's success and error listener interfaces for one response type T.
 */
package com.pridezo.emp.volley;

import com.android.volley.Response;

public abstract class AbsController<T> implements Response.Listener<T>, Response.ErrorListener {

}
