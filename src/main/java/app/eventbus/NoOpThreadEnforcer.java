package app.eventbus;

final class NoOpThreadEnforcer implements ThreadEnforcer {
    @Override public void enforce(EventBus eventBus) { }
}
