package QuateTo;

public class NoOpTask implements Runnable
{
    // Methods
    @Override
    public void run()
    {
        // Intentionally does nothing.
    }
}
