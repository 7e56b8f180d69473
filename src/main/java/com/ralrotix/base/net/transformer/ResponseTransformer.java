/*
 * Provides RxJava transformers that turn a stream of wrapped server responses into a stream of
 * their data payloads. Two response shapes are handled: CustomResponse, judged by isSuccess with
 * errCode and errMsg, and CustomNewResponse, judged by code 0 with message. In both, upstream
 * transport or parsing errors are first mapped through CustomException.handleException. A
 * non-success response is then turned into an ApiException error carrying the server's code and
 * message.
 */
package com.ralrotix.base.net.transformer;

import com.ralrotix.base.net.CustomNewResponse;
import com.ralrotix.base.net.CustomResponse;
import com.ralrotix.base.net.exception.ApiException;
import com.ralrotix.base.net.exception.CustomException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * 处理服务器返回结果，实现和业务相关的功能-请求成功却返回失败的处理
 */

public class ResponseTransformer {
    public static <T> ObservableTransformer<CustomResponse<T>, T> handleResult(){
      return new ObservableTransformer<CustomResponse<T>, T>() {
          @Override
          public ObservableSource<T> apply(Observable<CustomResponse<T>> response) {
              // onErrorResumeNext comes before flatMap, so only upstream failures go through
              // handleException, while the ApiException raised by ResponseFunction reaches
              // subscribers unchanged.
              return response.onErrorResumeNext(new ErrorResumeFunction<T>())
                      .flatMap(new ResponseFunction<T>());
          }
      };
    }
    public static <T> ObservableTransformer<CustomNewResponse<T>, T> handleNewResult(){
        return new ObservableTransformer<CustomNewResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<CustomNewResponse<T>> response) {
                return response.onErrorResumeNext(new ErrorNewResumeFunction<T>())
                        .flatMap(new ResponseNewFunction<T>());
            }
        };
    }
    /**
     * Replaces any upstream Throwable with the error built by CustomException.handleException,
     * ending the stream with it.
     */
    private static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends CustomResponse<T>>> {
        @Override
        public ObservableSource<? extends CustomResponse<T>> apply(Throwable throwable) throws Exception {
            // 处理错误结果
            return Observable.error(CustomException.handleException(throwable));
        }
    }

    private static class ErrorNewResumeFunction<T> implements Function<Throwable, ObservableSource<? extends CustomNewResponse<T>>> {
        @Override
        public ObservableSource<? extends CustomNewResponse<T>> apply(Throwable throwable) throws Exception {
            // 处理错误结果
            return Observable.error(CustomException.handleException(throwable));
        }
    }

    private static class ResponseFunction<T> implements Function<CustomResponse<T>, ObservableSource<T>> {
        @Override
        public ObservableSource<T> apply(CustomResponse<T> tBaseResponse) throws Exception {
            // 在这里请求成功的状态做了处理
            if (tBaseResponse.isSuccess()) {
                // RxJava 2 rejects null items, so a successful response whose data is null ends in
                // a NullPointerException error instead of an emitted value.
                return Observable.just(tBaseResponse.getData());
            } else {
                String errMsg = tBaseResponse.getErrMsg();
                int errCode = tBaseResponse.getErrCode();
                return Observable.error(new ApiException(errCode, errMsg));
            }
        }
    }

    private static class ResponseNewFunction<T> implements Function<CustomNewResponse<T>, ObservableSource<T>> {
        @Override
        public ObservableSource<T> apply(CustomNewResponse<T> response) throws Exception {
            // 在这里请求成功的状态做了处理
            int code = response.getCode();
            // Only code 0 counts as success; for example, code 1001 with message "m" becomes
            // ApiException(1001, "m").
            if (code == 0) {
                return Observable.just(response.getData());
            } else {
                String errMsg = response.getMessage();
                return Observable.error(new ApiException(code, errMsg));
            }
        }
    }
}
