package nl.zenvozo.adesysalarm.utils

/**
 * The state of a request: loading, its data on success, or its error.
 */
data class Resource<out T>(val status: Status, val data: T?, val error: Throwable?) {

    enum class Status { SUCCESS, ERROR, LOADING }

    companion object {
        fun <T> success(data: T? = null): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(error: Throwable? = null, data: T? = null): Resource<T> = Resource(Status.ERROR, data, error)

        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)

        /**
         * Maps the data of a successful resource. An error that carries the server's reason is
         * handed to mapError when given; other errors pass unchanged.
         */
        fun <T, R> mapToTransformedObject(
            resource: Resource<T>,
            map: (T) -> R,
            mapError: ((ZenvozoError) -> Throwable)? = null
        ): Resource<R> = when (resource.status) {
            Status.SUCCESS -> success(resource.data?.let(map))
            Status.LOADING -> loading()
            Status.ERROR -> {
                val serverError = resource.error?.let { ZenvozoError.getError(it) }
                error(if (serverError != null && mapError != null) mapError(serverError) else resource.error)
            }
        }
    }
}
