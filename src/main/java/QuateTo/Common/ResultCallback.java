/*
 * Single-method callback through which an ErrorCode result is passed to the implementer.
 */
package QuateTo.Common;

import QuateTo.Log.ErrorCode;

public interface ResultCallback
{
    void onResult(ErrorCode result);
}
