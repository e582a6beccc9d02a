package eu.evrolor.cerebro.setting.alert;

public class Placeholder2  {
}
