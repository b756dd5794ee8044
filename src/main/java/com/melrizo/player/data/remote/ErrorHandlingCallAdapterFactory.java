/*
 * Retrofit adapter factory that lets RxJava3CallAdapterFactory build each reactive return value
 * and then replaces the errors it emits with RetrofitException. get asks the wrapped factory first
 * and wraps the adapter it returns; adapt builds the delegate's Single, Observable, Completable,
 * Flowable or Maybe and attaches onErrorResumeNext, whose handler maps the failure in
 * toRetrofitException. HTTP failures keep the response and the Retrofit instance so the error body
 * can be converted later, and a 403 has its body parsed at once.
 */
package com.melrizo.player.data.remote;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * A Retrofit call adapter factory that wraps the reactive call adapters and maps their
 * errors to {@link RetrofitException}.
 */
public class ErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
  /**
   * create() gives adapters that run the call on the subscribing thread.
   */
  private final RxJava3CallAdapterFactory delegate = RxJava3CallAdapterFactory.create();

  /**
   * Private; instances come from create.
   */
  private ErrorHandlingCallAdapterFactory() {
  }

  public static CallAdapter.Factory create() {
    return new ErrorHandlingCallAdapterFactory();
  }

  /**
   * Every return type is first resolved by the wrapped factory. This adapter then only replaces
   * the errors. A type that the wrapped factory does not serve is left to the next factory.
   */
  @Override
  public CallAdapter get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
    CallAdapter delegateAdapter = delegate.get(returnType, annotations, retrofit);
    // null tells Retrofit to try the next registered factory for this return type.
    if (delegateAdapter == null) {
      return null;
    }
    return new ErrorHandlingCallAdapter(retrofit, delegateAdapter);
  }

  private static class ErrorHandlingCallAdapter implements CallAdapter {
    private final Retrofit retrofit;
    private final CallAdapter delegate;

    ErrorHandlingCallAdapter(Retrofit retrofit, CallAdapter delegate) {
      this.retrofit = retrofit;
      this.delegate = delegate;
    }

    /**
     * Converts a call failure into a {@link RetrofitException}.
     */
    private RetrofitException toRetrofitException(Throwable t) {
      // The wrapped Rx adapters signal a non-2xx response as HttpException, which carries the
      // response.
      if (t instanceof HttpException) {
        HttpException ex = (HttpException)t;
        Response response = ex.response();
        // Only 403 goes through httpWithData, which parses the error body into ErrorResponse;
        // other codes keep the raw response.
        if (ex.code() == 403) {
          return RetrofitException.httpWithData(response.raw().request().url().toString(), response, retrofit);
        }
        return RetrofitException.http(response.raw().request().url().toString(), response, retrofit);
      }

      // Transport failures such as a refused connection or a timeout arrive here as IOException.
      if (t instanceof IOException) {
        return RetrofitException.network((IOException) t);
      }
      return RetrofitException.unexpected(t);
    }

    private Object toSingleError(Object e) {
      return Single.error(toRetrofitException((Throwable) e));
    }

    private Object toObservableError(Object e) {
      return Observable.error(toRetrofitException((Throwable) e));
    }

    /**
     * Completable.onErrorResumeNext takes a function returning CompletableSource, so this handler
     * is typed rather than taking Object.
     */
    private CompletableSource toCompletableError(Throwable e) {
      return Completable.error(toRetrofitException(e));
    }

    private Object toFlowableError(Object e) {
      return Flowable.error(toRetrofitException((Throwable) e));
    }

    private Object toMaybeError(Object e) {
      return Maybe.error(toRetrofitException((Throwable) e));
    }

    @Override
    public Object adapt(Call call) {
      Object result = delegate.adapt(call);
      // The first result only picks the branch; each branch adapts the call again and wraps that
      // value. A type outside these five is returned as the delegate built it, with errors
      // unchanged.
      if (result instanceof Single) {
        result = ((Single)delegate.adapt(call)).onErrorResumeNext(this::toSingleError);
      } else if (result instanceof Observable) {
        result = ((Observable)delegate.adapt(call)).onErrorResumeNext(this::toObservableError);
      } else if (result instanceof Completable) {
        result = ((Completable)delegate.adapt(call)).onErrorResumeNext(this::toCompletableError);
      } else if (result instanceof Flowable) {
        result = ((Flowable)delegate.adapt(call)).onErrorResumeNext(this::toFlowableError);
      } else if (result instanceof Maybe) {
        result = ((Maybe)delegate.adapt(call)).onErrorResumeNext(this::toMaybeError);
      }
      return result;
    }

    @Override
    public Type responseType() {
      // Passed through so Retrofit converts the body to the same type the wrapped adapter expects.
      return delegate.responseType();
    }
  }
}
