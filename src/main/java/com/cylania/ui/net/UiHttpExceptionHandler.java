/*
 * Classifies HTTP request failures and decides how to report them. Runtime exceptions are logged,
 * failures rooted in a network problem become throttled user notifications, and anything else is
 * logged as a warning. A read timeout while the internet check still passes is treated as a
 * possible IP ban. Other network failures log the request URL and raise the network-issue
 * notification. Subclasses supply the logging, URL extraction and notification behaviour, and each
 * notification goes through its own runloop throttle.
 */
package com.cylania.ui.net;

import com.cylania.net.HttpExceptionHandler;

import java.io.IOException;

import tasty.common.util.TextCase;
import tasty.runloop.RunLoop;
import tasty.runloop.Throttle;

public abstract class UiHttpExceptionHandler implements HttpExceptionHandler
{
    public static final String SERVER_UNAVAILABLE = "Unable to contact servers. Please check your internet connection.";
    /**
     * Interval in milliseconds passed to both throttles.
     */
    private static final int THROTTLE = 20000;

    /**
     * Queried only for network-rooted read timeouts; true sends the failure to the possible-IP-ban
     * notification instead of the network-issue one.
     */
    public interface InternetChecker
    {
        boolean isInternetConnectionOkay( );
    }

    private final InternetChecker internetChecker;
    private final Throttle networkErrorThrottle;
    private final Throttle ipBanThrottle;

    public UiHttpExceptionHandler(RunLoop runLoop, InternetChecker internetChecker )
    {
        this.internetChecker = internetChecker;
        // Each throttle wraps one abstract notifier, so repeated failures of one kind schedule the
        // same throttled callback instead of calling the subclass directly.
        networkErrorThrottle = runLoop.throttle( THROTTLE,
                () -> notifyUserOfNetWorkIssue() );
        ipBanThrottle = runLoop.throttle( THROTTLE,
                () -> notifyUserOfPossibleIpBan() );
    }

    protected abstract void logRuntimeException( String msg, RuntimeException t );
    protected abstract void logWarning( String msg, Throwable t );
    protected abstract String extractRequestUrl( Object request );
    protected abstract void notifyUserOfNetWorkIssue();
    protected abstract void notifyUserOfPossibleIpBan();

    /**
     * Walks the cause chain recursively. It returns true as soon as a throwable is a java.net
     * IOException or has a message containing "Server not available", and false when the chain
     * ends. Example: an exception wrapping a ConnectException returns true on the second step.
     */
    public static boolean
    isRootCauseNetworkException(final Throwable ex )
    {
        if( ex instanceof IOException &&
            ex.getClass().getName().startsWith("java.net") )
        {
            return true;
        }
        final String msg = ex.getMessage();
        if( msg != null && msg.contains("Server not available") )
        {
            return true;
        }
        final Throwable cause = ex.getCause();
        if( cause == null )
        {
            return false;
        }
        return isRootCauseNetworkException( cause );
    }

    protected boolean
    isReadTimedOut( Throwable ex )
    {
        final String msg = ex.getMessage();

        // Checks only this throwable's own message, not its causes, and ignores case; for example
        // "Read timed out" from a SocketTimeoutException matches.
        if( TextCase.isEmpty( msg ) )
        {
            return false;
        }
        return msg.toLowerCase().contains( "read timed out" );

    }

    /**
     * Always returns true whichever branch runs. Runtime exceptions are handled before the network
     * check, so a runtime exception wrapping a network cause is never throttled or shown to the
     * user.
     */
    @Override
    public boolean
    onException(  Object request,
                  Object what,
                  String msg )
    {
        if( what instanceof RuntimeException )
        {
            logRuntimeException("Error: " + msg + ", request: " + request, (RuntimeException) what);
        }
        else if( what instanceof Throwable )
        {
            final Throwable e = (Throwable) what;
            if( isRootCauseNetworkException( e ) )
            {
                // Both conditions must hold for the IP-ban path; a timeout with no internet, or
                // any other network failure, gets a logged warning and the network-issue
                // notification.
                if( isReadTimedOut( e ) &&
                    internetChecker.isInternetConnectionOkay() )
                {
                    // No warning is logged on this path, only the throttled notification.
                    ipBanThrottle.schedule();
                }
                else
                {
                    logWarning( "Request url: " + extractRequestUrl( request ), e );
                    networkErrorThrottle.schedule();
                }
            }
            else
            {
                logWarning( "Error: " + msg + ", request: " + request, e );
            }
        }
        else
        {
            // Here what is not a Throwable and may be null, so it is appended to the message text
            // and no throwable is passed to logWarning.
            logWarning( "Error: " + msg + ", request: " + request + ", ex: " + what, null );
        }
        return true;
    }
}
