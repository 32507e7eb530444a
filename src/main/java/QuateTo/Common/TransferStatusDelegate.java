/*
 * Single-method callback that receives a TransferError; usable as a lambda.
 */
package QuateTo.Common;

import QuateTo.Log.TransferError;

public interface TransferStatusDelegate
{
    void invoke(TransferError te);
}
