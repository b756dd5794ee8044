package com.melrizo.player.data.remote;

import com.melrizo.player.vo.ErrorResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Unchecked error thrown for failed Retrofit calls. It carries the request url, the response and
 * the Retrofit instance needed to parse the error body. For NETWORK and UNEXPECTED kinds, url,
 * response and retrofit are null.
 */
public class RetrofitException extends RuntimeException {
  /** Identifies the event kind which triggered a {@link RetrofitException}. */
  public enum Kind {
    /** An {@link IOException} occurred while communicating to the server. */
    NETWORK,
    /** An HTTP error status other than 403 was received from the server. */
    HTTP,
    /** 403 HTTP status code was received from the server; the error body is parsed. */
    HTTP_403_WITH_DATA,
    /**
     * An internal error occurred while attempting to execute a request.
     */
    UNEXPECTED,
  }

  private final String url;
  private final Response response;
  private final Kind kind;
  private final Retrofit retrofit;
  private ErrorResponse errorResponse;

  private RetrofitException(String message, String url, Response response, Kind kind, Throwable exception, Retrofit retrofit) {
    super(message, exception);
    this.url = url;
    this.response = response;
    this.kind = kind;
    this.retrofit = retrofit;
  }

  /**
   * Fills errorResponse from the error body. A body that can't be read or parsed as an
   * ErrorResponse leaves errorResponse null, and the error is not rethrown.
   */
  private void readErrorBody() {
    if (response != null && response.errorBody() != null) {
      try {
        errorResponse = (ErrorResponse) convertBody(ErrorResponse.class);
      } catch (IOException | RuntimeException ignore) {
      }
    }
  }

  static RetrofitException http(String url, Response response, Retrofit retrofit) {
    // For example, a 500 with reason "Internal Server Error" gives the message "500 Internal
    // Server Error".
    String msg = response.code() + " " + response.message();
    return new RetrofitException(msg, url, response, Kind.HTTP, null, retrofit);
  }

  static RetrofitException httpWithData(String url, Response response, Retrofit retrofit) {
    String msg = response.code() + " " + response.message();
    RetrofitException exception = new RetrofitException(msg, url, response, Kind.HTTP_403_WITH_DATA, null, retrofit);
    // The body is parsed here, so getErrorResponse is already filled when the exception is thrown.
    exception.readErrorBody();
    return exception;
  }

  static RetrofitException network(IOException exception) {
    return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
  }

  static RetrofitException unexpected(Throwable exception) {
    return new RetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
  }

  /**
   * The event kind which triggered this error.
   */
  public Kind getKind() {
    return kind;
  }

  /** Error body of the response converted to the given {@code type}. {@code null} if there is no
   * error body. */
  public Object convertBody(Class type) throws IOException {
    // A null response (NETWORK, UNEXPECTED) returns null before retrofit is used, since retrofit
    // is also null then.
    if (response != null && response.errorBody() != null) {
      Converter<ResponseBody, Object> converter = retrofit.responseBodyConverter(
        type, new Annotation[0]);
      // An OkHttp response body can be read only once, so the converter reads a peek of it: the
      // body stays whole for a later call, such as one after httpWithData has parsed it.
      ResponseBody body = response.errorBody();
      return converter.convert(ResponseBody.create(body.source().peek(), body.contentType(), body.contentLength()));
    } else {
      return null;
    }
  }

  /**
   * Set only for the HTTP_403_WITH_DATA kind, and only if parsing succeeded. Otherwise it is null.
   */
  public ErrorResponse getErrorResponse() {
    return errorResponse;
  }
}
