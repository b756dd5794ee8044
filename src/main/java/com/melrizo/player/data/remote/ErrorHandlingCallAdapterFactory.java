package com.melrizo.player.data.remote;

import h6.e;
import h6.i;
import h6.l;
import h6.r;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import m8.g;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A Retrofit call adapter factory that wraps the reactive call adapters and maps their
 * errors to {@link RetrofitException}.
 */
public class ErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
  private final g delegate = g.d();

  /**
   * Private. Instances come from create().
   */
  private ErrorHandlingCallAdapterFactory() {
  }

  public static CallAdapter.Factory create() {
    return new ErrorHandlingCallAdapterFactory();
  }

  /**
   * Every return type is first resolved by the wrapped factory. This adapter then only replaces
   * the errors.
   */
  @Override
  public CallAdapter get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
    CallAdapter delegateAdapter = delegate.get(returnType, annotations, retrofit);
    return new ErrorHandlingCallAdapter(retrofit, delegateAdapter);
  }

  private static class ErrorHandlingCallAdapter  implements CallAdapter {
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
      if (t instanceof HttpException) {
        HttpException ex = (HttpException)t;
        Response response = ex.response();
        // The url comes from the raw OkHttp request, which is the url actually sent.
        if (ex.code() == 403) {
          return RetrofitException.httpWithData(response.raw().request().url().toString(), response, retrofit);
        }
        return RetrofitException.http(response.raw().request().url().toString(), response, retrofit);
      }

      if (t instanceof IOException) {
        return RetrofitException.network((IOException) t);
      }
      return RetrofitException.unexpected(t);
    }

    private Object toSingleError(Object e) {
      return r.n(toRetrofitException((Throwable) e));
    }

    private Object toObservableError(Object e) {
      return l.E(toRetrofitException((Throwable) e));
    }

    private e toCompletableError(Throwable e) {
      return h6.a_2.k(toRetrofitException(e));
    }

    private Object toFlowableError(Object e) {
      return h6.g.k(toRetrofitException((Throwable) e));
    }

    private Object toMaybeError(Object e) {
      return i.b(toRetrofitException((Throwable) e));
    }


    /**
     * A result of any other type is returned unchanged, so its errors are not mapped.
     */
    @Override
    public Object adapt(Call call) {
      Object result = delegate.adapt(call);
      if (result instanceof r) {
        result = ((r)delegate.adapt(call)).w(this::toSingleError);
      } else if (result instanceof l) {
        result = ((l)delegate.adapt(call)).e0(this::toObservableError);
      } else if (result instanceof h6.a_2) {
        result = ((h6.a_2)delegate.adapt(call)).n(this::toCompletableError);
      } else if (result instanceof h6.g) {
        result = ((h6.g)delegate.adapt(call)).B(this::toFlowableError);
      } else if (result instanceof i) {
        result = ((i)delegate.adapt(call)).f(this::toMaybeError);
      }
      return result;
    }

    /**
     * Reports the wrapped adapter's response type, so Retrofit converts the body exactly as
     * before.
     */
    @Override
    public Type responseType() {
      return delegate.responseType();
    }
  }
}
