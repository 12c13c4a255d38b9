/*
 * Contract for storing, retrieving and clearing a single set of basic credentials in secure
 * storage.
 */
package com.cylania.ui.manager;

import com.cylania.net.BasicCredentials;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

public interface SecureCredentialsStorageManager {

  WrappedRequestState<BasicCredentials> attemptToRetrieveCredentials();

  RequestState attemptToStoreCredentials(BasicCredentials basicCredentials);

  void clearStoredCredentials();

  boolean didStoreCredentials();
}
