/*
 * Declares two static methods over a received message list; neither body runs any statement.
 */
package QuateTo;

import GARDETEC.Core.ArrayList;

import tangible.RefObject;

public class ReceivedMessageHelper {
  public static void processMessageList(ArrayList listReceivedMessageInfo) {
  }

  public static void processMessageListLocked(ArrayList listReceivedMessageInfo, RefObject<Boolean> locked) {
  }
}
