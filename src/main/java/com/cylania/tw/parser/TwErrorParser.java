/*
 * Extracts API error information from a response source onto a RequestState. parse reads the
 * "error" object and, for targets implementing HasDetailedErrors, also attaches an ErrorContainer
 * built by parseError, which collects the "errors" array through parseErrorDetails. The displayed
 * message comes from the single detail when there is exactly one, and from the top-level message
 * and code otherwise. handleAsyncErrorHandler routes a wrapped source through the same parse, and
 * parseUnknown is a null-returning entry point for sources that may lack an error.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.ErrorContainer;
import com.cylania.model.ErrorDetailMessage;
import com.cylania.model.HasDetailedErrors;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateModelParser;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TwErrorParser implements RequestStateModelParser<RequestState> {
  public static final TwErrorParser INSTANCE = new TwErrorParser();

  @Override
  public void parse(RequestState target, SourceHelper errorHelper) {
    SourceHelper errorParsed = errorHelper.getChild("error");
    // With no "error" child the target is left untouched, including any message it already holds.
    if (errorParsed == null) {
      return;
    }
    String message = errorParsed.getString("message");
    String code = errorParsed.getString("code");
    if (target instanceof HasDetailedErrors hasDetailedErrors) {
      ErrorContainer errorContainer = parseError(errorParsed);
      hasDetailedErrors.setErrorContainer(errorContainer);

      // Example: a single detail with message "x" and code "y" sets "x (y)". Zero details, or two
      // or more, fall back to the top-level message and code.
      if (errorContainer.getDetails().size() == 1) {
        ErrorDetailMessage errorDetailMessage = errorContainer.getDetails().get(0);
        target.setErrorMessage(
            formatMessage(errorDetailMessage.getMessage(), errorDetailMessage.getCode()));
      } else {
        target.setErrorMessage(formatMessage(message, code));
      }
    } else {
      target.setErrorMessage(formatMessage(message, code));
    }
  }

  /**
   * Plain concatenation, so a null code yields text ending in "(null)".
   */
  public static String formatMessage(String message, String code) {
    return message + " (" + code + ")";
  }

  /**
   * If the other request wraps a SourceHelper, its error is parsed into requestState. In every
   * other case the state is copied with syncWithAnotherRequest.
   */
  public static void handleAsyncErrorHandler(
      RequestState requestState, RequestState otherRequestState) {
    if (otherRequestState instanceof WrappedRequestState wrappedRequest) {
      Object wrappedRequestValue = wrappedRequest.getValue();
      if (wrappedRequestValue instanceof SourceHelper wrappedHelper) {
        INSTANCE.parse(requestState, wrappedHelper);
      } else {
        requestState.syncWithAnotherRequest(otherRequestState);
      }
    } else {
      requestState.syncWithAnotherRequest(otherRequestState);
    }
  }

  /** Build an error container from an error object, including its detail errors. */
  public static ErrorContainer parseError(final SourceHelper errorWrappedHelper) {
    String message = errorWrappedHelper.get("message");
    String code = errorWrappedHelper.get("code");

    List<ErrorDetailMessage> errorDetails;
    // Without an "errors" field the details are an immutable empty list, which makes parse show
    // the top-level message.
    if (errorWrappedHelper.hasField("errors")) {
      var errorsHelper = errorWrappedHelper.getArray("errors");
      errorDetails = parseErrorDetails(errorsHelper);
    } else {
      errorDetails = Collections.emptyList();
    }

    return new ErrorContainer(code, message, errorDetails);
  }

  /** Take a JSON array of errors and extract the errors therein. */
  public static List<ErrorDetailMessage> parseErrorDetails(final SourceArrayHelper errorsHelper) {
    List<ErrorDetailMessage> errorDetails = new ArrayList<>(errorsHelper.length());

    for (int i = 0; i < errorsHelper.length(); i++) {
      SourceHelper detailHelper = errorsHelper.getChild(i);
      String detailCode = detailHelper.get("code");
      String detailMessage = detailHelper.get("message");

      // Detail entries may use domain and reason instead of code and message. Each fallback
      // applies only when the primary key yields null.
      if (detailCode == null) detailCode = detailHelper.get("domain");
      if (detailMessage == null) detailMessage = detailHelper.get("reason");

      ErrorDetailMessage detail = new ErrorDetailMessage(detailCode, detailMessage);
      errorDetails.add(detail);
    }

    return errorDetails;
  }

  /** Parse the "error" field into an error container, or return null if there is none. */
  public static ErrorContainer parseUnknown(final SourceHelper unknownHelper) {
    // Checked with hasField first, so a source without an error returns null before getChild is
    // called.
    if (!unknownHelper.hasField("error")) {
      return null;
    }
    return parseError(unknownHelper.getChild("error"));
  }
}
